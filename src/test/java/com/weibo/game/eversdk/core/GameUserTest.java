/*
 * Checks which keys GameUser.getJsonObj writes. The role name set to an empty string and the
 * never-set text fields are absent. Role id and party id appear, and so do four numeric fields
 * that were never set.
 */
package com.weibo.game.eversdk.core;

import static org.junit.Assert.assertEquals;

import com.sina.sdk.demo.SdkTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Iterator;
import java.util.TreeSet;

@RunWith(SdkTestRunner.class)
public class GameUserTest {

    /** Empty and unset text fields are left out; the four numbers are always there. */
    @Test
    public void jsonLeavesOutEmptyFields() throws Exception {
        GameUser user = new GameUser();
        user.setRoleId("r1");
        user.setRoleName("");
        user.setPartyId("p1");
        user.setRolLevel(3);
        JSONObject json = user.getJsonObj();

        // The keys are gathered in a TreeSet so that the comparison below does not depend on
        // JSONObject's iteration order.
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        assertEquals("[current_level, current_main_id, current_vip_level, guild_id, party_id, role_id, "
                + "total_pay_amount]", keys.toString());
        assertEquals(3, json.getInt("current_level"));
    }
}
