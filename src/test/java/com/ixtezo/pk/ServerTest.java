package com.ixtezo.pk;

import com.ixtezo.pk.server.StandInServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests: each runs against a fresh stand-in server that the site and YouTube settings point at. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        AppConfig.siteUrl = server.url();
        AppConfig.youtubeApiUrl = server.url() + "youtube/v3/";
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
