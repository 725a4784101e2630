package com.elrorex.kpm;

import com.elrorex.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A test against the shop server stand-in: starts it before the class's own set-up and stops it, through
 * AppStart.stopServer, after the class's own tear-down.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopServerCase {
    protected ShopServer server;

    @Before
    public void startShopServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopShopServer() {
        AppStart.stopServer(server);
    }
}
