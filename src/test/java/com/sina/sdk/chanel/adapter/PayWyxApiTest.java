/*
 * Checks PayWyxApi's product check. Each invalid GameProduct must fail through the payment
 * listener with its own order id and a message that embeds the product, and that happens before
 * any order is made. GameServer is started so that anything past the check would have a server to
 * reach.
 */
package com.sina.sdk.chanel.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sina.sdk.demo.SdkTestRunner;
import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.impl.DefaultEverPaymentListener;
import com.weibo.game.server.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(SdkTestRunner.class)
public class PayWyxApiTest {

    @Before
    public void setUp() {
        GameServer.start();
    }

    /**
     * productId and pt are fixed, so each rejected product differs only in the field under test.
     */
    private static GameProduct product(long amount, String orderId, String name, String desc) {
        GameProduct product = new GameProduct();
        product.setAmount(amount);
        product.setOrderId(orderId);
        product.setProductName(name);
        product.setProductDesc(desc);
        product.setProductId("-1");
        product.setPt("pt");
        return product;
    }

    /** Each product the check rejects fails for its own order id, with the product in the message. */
    @Test
    public void productCheckRejectsBeforeAnyOrder() {
        final List<String> failures = new ArrayList<>();
        PayWyxApi pay = new PayWyxApi();
        pay.setPayListener(new DefaultEverPaymentListener() {
            @Override
            public void onPayFailed(String orderId, String error) {
                failures.add(orderId + "|" + error);
            }
        });
        // Each product breaks one field: a negative amount, an empty order id, a null name and an
        // empty description.
        GameProduct[] rejected = {product(-5, "o1", "n", "d"), product(600, "", "n", "d"),
                product(600, "o3", null, "d"), product(600, "o4", "n", "")};
        for (GameProduct product : rejected) {
            // The check fires even with a null activity and an empty GameUser, so rejection
            // happens before either is used.
            pay.pay(null, new GameUser(), product);
        }
        // Failures reach the listener through the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(rejected.length, failures.size());
        for (int i = 0; i < rejected.length; i++) {
            // The expected message is the fixed prefix plus the product's toString(), and the
            // failures arrive in the order the products were paid.
            assertEquals(rejected[i].getOrderId() + "|GameProduct参数异常：" + rejected[i], failures.get(i));
        }
    }
}
