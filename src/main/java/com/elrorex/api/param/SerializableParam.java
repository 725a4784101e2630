package com.elrorex.api.param;

import java.io.Serializable;

/**
 * 可序列化对象参数接口类
 * 
 */
public interface SerializableParam extends Serializable {

}
