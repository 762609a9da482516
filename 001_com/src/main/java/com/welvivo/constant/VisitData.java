/*
 * Process-wide static state: the current line's point count and a debug flag.
 */
package com.welvivo.constant;

public class VisitData {
    public static int count_record;//本次测量线的测量总点数
    public static boolean DEBUG=false;
}
