/*
 * Checks purchases and owned-item queries through JniService against BillingClient, whose static
 * test switches decide whether a purchase gets paid and which items count as owned.
 */
package com.hippogames.ballhits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.elvario.service.JniService;
import com.elvario.service.ShadowJniService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Before
    public void start() {
        // The switches are static, so both @Before and @After set them back to unpaid with nothing
        // owned, which keeps one test's setting out of the next.
        BillingClient.setPaysForTest(false);
        BillingClient.setOwnedForTest();
        Game.start();
    }

    @After
    public void storeAnswersUnpaidAgain() {
        BillingClient.setPaysForTest(false);
        BillingClient.setOwnedForTest();
    }

    @Test
    public void unpaidPurchaseReachesTheGameAsPayFail() {
        JniService.toPay(2);
        Game.idle();
        assertEquals(Arrays.asList("GA10000"), Game.logs("FirebaseAnalytics"));
        // toPay(2) buys coins300, the entry StartTest finds at iapId[1]; likewise, the 1.99 price
        // in the paid test is payPrice[1].
        assertEquals(Arrays.asList("purchase com.hippogames.ballhits.coins300: not bought"), Game.logs("BillingClient"));
        // An unpaid purchase logs only the first Firebase event and tells the game payFail.
        assertEquals(Arrays.asList("payFail()"), ShadowJniService.CALLS);
    }

    @Test
    public void paidPurchaseReachesTheGameAndUmengWithItsPrice() {
        BillingClient.setPaysForTest(true);
        JniService.toPay(2);
        Game.idle();
        assertEquals(Arrays.asList("GA10000", "GA10001"), Game.logs("FirebaseAnalytics"));
        assertEquals(Arrays.asList("paySuccess()"), ShadowJniService.CALLS);
        assertTrue(Game.logs("UMGameAgent").contains("pay 1.99 1.0 21"));
    }

    @Test
    public void nothingOwnedReportsNoGift() {
        JniService.queryInventory();
        Game.idle();
        // With nothing owned the game hears nothing at all, rather than a negative answer.
        assertEquals(Collections.emptyList(), ShadowJniService.CALLS);
    }

    @Test
    public void ownedItemIsReportedAsGiftBuy() {
        BillingClient.setOwnedForTest("com.hippogames.ballhits.coins100");
        JniService.checkGiftBuy();
        Game.idle();
        assertEquals(Arrays.asList("isGiftBuy()"), ShadowJniService.CALLS);
    }
}
