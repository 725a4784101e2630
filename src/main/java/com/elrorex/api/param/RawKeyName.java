/*
 * Getter annotation that BaseParam.core reads at runtime, which is why retention is RUNTIME; core
 * checks methods only, never fields.
 */
package com.elrorex.api.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用此注解去设置Key值，如果是true，则会忽略格式化，取法以get开头的方法名去掉get剩下的Key <br />
 * 如果是false，则会去掉get剩下的字母进行小写化第一个字母，去除get将Key写入参数Map，很多都是
 * 将get后到第一个字母大写作为开头写请求参数，系统默认的也在这一个分支
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface RawKeyName {

	// Defaults to false, so the annotation without keepCase changes nothing.
	boolean keepCase() default false;

}
