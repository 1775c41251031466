package com.ai.voa.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AccountScreenTest {

    private static String routedTo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void withoutATokenItOpensLogin() {
        assertEquals("com.ai.voa.ui.login.LoginActivity", routedTo());
    }

    @Test
    public void withAStoredTokenItOpensMain() {
        signIn("student", "secret123");
        assertEquals("com.ai.voa.ui.main.MainActivity", routedTo());
    }
}
