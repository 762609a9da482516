/*
 * 本地库 aid：sha.FileUtil 的文件摘要与令牌，SHA-256 由 OpenSSL 的 libcrypto 计算
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>

/* data 的 SHA-256，64 位小写十六进制 */
static jstring sha256_hex(JNIEnv *env, const char *data, size_t len)
{
	unsigned char digest[EVP_MAX_MD_SIZE];
	unsigned int digest_len = 0;
	char hex[2 * EVP_MAX_MD_SIZE + 1];
	unsigned int i;

	if (!EVP_Digest(data, len, digest, &digest_len, EVP_sha256(), NULL))
		return NULL;
	for (i = 0; i < digest_len; i++)
		sprintf(hex + 2 * i, "%02x", digest[i]);
	hex[2 * digest_len] = '\0';
	return (*env)->NewStringUTF(env, hex);
}

/* 文件摘要：ct 的十进制、modulus、phone_id 依次相连后的 SHA-256 */
JNIEXPORT jstring JNICALL Java_com_welvivo_dataacquisition_sha_FileUtil_file_1mark(
		JNIEnv *env, jclass clazz, jlong ct, jstring modulus, jstring phone_id)
{
	const char *m = (*env)->GetStringUTFChars(env, modulus, NULL);
	const char *p = (*env)->GetStringUTFChars(env, phone_id, NULL);
	size_t len = 21 + strlen(m) + strlen(p);
	char *data = malloc(len + 1);
	jstring result = NULL;

	if (data != NULL) {
		len = snprintf(data, len + 1, "%lld%s%s", (long long) ct, m, p);
		result = sha256_hex(env, data, len);
		free(data);
	}
	(*env)->ReleaseStringUTFChars(env, modulus, m);
	(*env)->ReleaseStringUTFChars(env, phone_id, p);
	return result;
}

/* 令牌：mac 的 SHA-256 */
JNIEXPORT jstring JNICALL Java_com_welvivo_dataacquisition_sha_FileUtil_file_1token(
		JNIEnv *env, jclass clazz, jstring mac)
{
	const char *m = (*env)->GetStringUTFChars(env, mac, NULL);
	jstring result = sha256_hex(env, m, strlen(m));

	(*env)->ReleaseStringUTFChars(env, mac, m);
	return result;
}
