/*
 * Pins encodePassword to a fixed hex digest for one input and checks that encryptPassword gives
 * the same digest for mixed-script text.
 */
package com.elrorex.constant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiConstantsTest {

    @Test
    public void registerAndLoginHashPasswordsAlike() {
        assertEquals("e14fcd72fc01736928c70c08a0328de5", ApiConstants.encodePassword("123456"));
        assertEquals(ApiConstants.encodePassword("密码abc"), ApiConstants.encryptPassword("密码abc"));
    }
}
