package com.tencent.tauth;

/** Stand-in for the QQ Connect SDK's UiError (the stand-in never fails, so none is made). */
public class UiError {
}
