/*
 * Builds a request signature from an object's field values. Fields declared on the object's class
 * and on each superclass below BaseHttpParameter are gathered, sorted by name and joined as
 * name=value pairs with '&'. The result is suffixed with '|' and the MD5 of appkey plus APPKEY,
 * and that whole string is MD5-hashed.
 */
package com.weibo.game.eversdk.utils;

import com.weibo.game.network.request.annotation.BaseHttpParameter;
import com.weibo.game.security.MD5;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

public class NetUtils {

	public static String APPKEY = "YOUR_APPKEY" ;

	/**
	 * 对beanObj属性排序并组装 再进行md5加密 得到数据签名 必须重载toString方法
	 * 
	 * @param appkey
	 *            申请的key 用户密钥
	 * @param except
	 *            除外字段 不参与签名
	 */
	public static String getSign(Object beanObj, String appkey, String except)
			throws Exception {
		try {
			Class clazz = beanObj.getClass();
			Field[] fields = null;
			// Walks up from the runtime class and stops before BaseHttpParameter, so fields of
			// that class and of anything above it are never signed.
			while (clazz != BaseHttpParameter.class) {
				if (fields == null) {
					fields = clazz.getDeclaredFields();
				} else {
					Field[] tmpfields = clazz.getDeclaredFields();
					if (tmpfields.length != 0) {
						int oldLength = fields.length;
						fields = Arrays.copyOf(fields, oldLength
								+ tmpfields.length);
						System.arraycopy(tmpfields, 0, fields, oldLength,
								tmpfields.length);
					}
				}
				clazz = clazz.getSuperclass();
			}
			if (fields == null)
				return null;

			// 首先将字段按名称排序
			Arrays.sort(fields, new Comparator<Field>() {
				@Override
				public int compare(Field lhs, Field rhs) {
					return lhs.getName().compareTo(rhs.getName());
				}
			});

			StringBuilder sb = new StringBuilder();
			for (Field field : fields) {
				field.setAccessible(true);
				Object tmpObj = field.get(beanObj);
				// Null values and the excluded name are skipped, so a field holding null signs the
				// same as if it were absent.
				if (except.equals(field.getName()) || tmpObj == null) {
					continue;
				}
				sb.append(field.getName()).append("=")
						.append(tmpObj.toString()).append("&");
			}

			// Drops the trailing '&', e.g. "a=1&b=2&" becomes "a=1&b=2"; if every field was
			// skipped there is nothing to sign and null is returned.
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			} else {
				return null;
			}
			sb.append("|").append(MD5.md5sum(appkey + APPKEY));
			return MD5.md5sum(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
