/*
 * Runnable timer that sleeps in one-minute steps until time minutes pass or cancel is called. It
 * runs the callback only if the full count was reached.
 */
package com.welvivo.dataacquisition.util;

public class CountDown implements Runnable {
	
	// 执行倒计时
	private volatile boolean flag = true;
	private int time; // 分钟为单位
	public CountDown(int time) {
		this.time = time;
	}
	public void cancel() {
		this.flag = false;
	}
	
	public interface CallMethodBack {
		public void Do();//回调
	}
	
	private CallMethodBack callback = null;
	public CountDown setCallMethodBack(CallMethodBack callback) {
		this.callback = callback;
		return this;
	}
	@Override
	public void run() {
		int closedCount = 0;
		while (closedCount < time && flag) {
			try {
				Thread.sleep(60*1000);//1分钟
				// An interrupted sleep skips this increment, so that minute is slept again rather
				// than counted.
				++closedCount;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// With time 0 or less the loop never runs and the callback fires at once.
		if (closedCount >= time && callback != null) {
			callback.Do();
		}
	}
	
	
	
	
}
