/*
 * Holds a game role's data, which the game fills through setters and passes to the EverSDK report
 * and pay methods. getJsonObj turns it into a JSONObject with the report's key names. String
 * fields are added only when non-empty, while the four numeric fields are always written.
 */
package com.weibo.game.eversdk.core;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Game，用户数据
 */
public class GameUser {

    // 游戏UID
    private String uid;
    // 游戏角色ID
    private String roleId;
    // 角色名称
    private String roleName;
    // profession 职业
    private String profession;
    // 角色性别
    private String roleGender;
    // 角色战斗力
    private String rolePower;
    // 角色创建时间
    private String roleCreateTime;
    // 角色等级
    private int rolLevel;
    // VIP等级
    private int vipLevel;
    // 账号余额
    private String balance;
    // 累计充值
    private int totalPayAmount;
    // 游戏区服
    private String serverId;
    // 当前主线关卡
    private float currentMainProgress;
    // 当前阶段
    private String currentStage;
    // 游戏区服名称
    private String serverName;
    // 帮派名
    private String partyName;
    // 帮派ID
    private String partyId;
    // 帮派职位ID
    private String partyRoleId;
    // 帮派职位名
    private String partyRoleName;
    // 职业ID
    private String professionId;
    // 好友列表
    private String friendList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    /**
     * An int that defaults to 0; getJsonObj always exports it as current_level, even when it was
     * never set.
     */
    public int getRolLevel() {
        return rolLevel;
    }

    public void setRolLevel(int rolLevel) {
        this.rolLevel = rolLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Held as text, not a number, and exported only when non-empty.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * An int that defaults to 0 and is always exported as total_pay_amount.
     */
    public int getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(int totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * A float; getJsonObj widens it to double for current_main_id. For example, 3.5f is written as
     * 3.5.
     */
    public float getCurrentMainProgress() {
        return currentMainProgress;
    }

    public void setCurrentMainProgress(float currentMainProgress) {
        this.currentMainProgress = currentMainProgress;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     * getJsonObj writes this value under two keys, guild_id and party_id.
     */
    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * Passed through as one string, with no parsing or splitting here.
     */
    public String getFriendList() {
        return friendList;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    /**
     * Lists every field in one line, including fields that getJsonObj would skip because they are
     * empty.
     */
    @Override
    public String toString() {
        return "GameUser [uid=" + uid + ", roleId=" + roleId + ", roleName=" + roleName + ", roleGender="
                + roleGender + ", rolePower=" + rolePower + ", roleCreateTime=" + roleCreateTime + ", rolLevel="
                + rolLevel + ", vipLevel=" + vipLevel + ", balance=" + balance + ", totalPayAmount=" + totalPayAmount
                + ", serverId=" + serverId + ", serverName=" + serverName + ", partyName=" + partyName + ", partyId="
                + partyId + ", partyRoleId=" + partyRoleId + ", partyRoleName=" + partyRoleName + ", professionId="
                + professionId + ", profession=" + profession + ", friendList=" + friendList + ", currentMainProgress="
                + currentMainProgress + ", currentStage=" + currentStage + "]";
    }

    /**
     * Builds a fresh object on each call. Field values are read through the getters, so a subclass
     * that overrides a getter changes the output.
     */
    public JSONObject getJsonObj() {
        JSONObject obj = new JSONObject();
        try {
            // TextUtils.isEmpty treats both null and "" as empty, so an unset server ID leaves out
            // the key instead of writing null.
            if (!TextUtils.isEmpty(getServerId())) {
                obj.put("server_id", getServerId());
            }

            if (!TextUtils.isEmpty(getUid())) {
                obj.put("uid", getUid());
            }

            if (!TextUtils.isEmpty(getRoleGender())) {
                obj.put("gender", getRoleGender());
            }

            // The role name is exported as nick_name.
            if (!TextUtils.isEmpty(getRoleName())) {
                obj.put("nick_name", getRoleName());
            }

            // The party ID becomes guild_id here and party_id again further down.
            if (!TextUtils.isEmpty(getPartyId())) {
                obj.put("guild_id", getPartyId());
            }

            if (!TextUtils.isEmpty(getCurrentStage())) {
                obj.put("current_stage", getCurrentStage());
            }

            // Power is a string field and is exported as current_power.
            if (!TextUtils.isEmpty(getRolePower())) {
                obj.put("current_power", getRolePower());
            }

            // These four keys have no emptiness check, so a new GameUser still gives current_level
            // 0, current_main_id 0.0, current_vip_level 0 and total_pay_amount 0.
            obj.put("current_level", getRolLevel());
            // JSONObject.put rejects NaN and infinite doubles by throwing. The catch below then
            // returns the keys added so far, without current_vip_level or any key after it.
            obj.put("current_main_id", getCurrentMainProgress());
            obj.put("current_vip_level", getVipLevel());
            obj.put("total_pay_amount", getTotalPayAmount());
            if (!TextUtils.isEmpty(getBalance())) {
                obj.put("balance", getBalance());
            }
            if (!TextUtils.isEmpty(getServerName())) {
                obj.put("server_name", getServerName());
            }
            if (!TextUtils.isEmpty(getPartyName())) {
                obj.put("guild_name", getPartyName());
            }

            if (!TextUtils.isEmpty(getRoleId())) {
                obj.put("role_id", getRoleId());
            }
            if (!TextUtils.isEmpty(getRoleCreateTime())) {
                obj.put("role_create_time", getRoleCreateTime());
            }

            if (!TextUtils.isEmpty(getPartyId())) {
                obj.put("party_id", getPartyId());
            }

            if (!TextUtils.isEmpty(getPartyRoleId())) {
                obj.put("party_role_id", getPartyRoleId());
            }

            if (!TextUtils.isEmpty(getPartyRoleName())) {
                obj.put("party_role_name", getPartyRoleName());
            }
            if (!TextUtils.isEmpty(getProfessionId())) {
                obj.put("profession_id", getProfessionId());
            }
            if (!TextUtils.isEmpty(getProfession())) {
                obj.put("profession", getProfession());
            }
            if (!TextUtils.isEmpty(getFriendList())) {
                obj.put("friend_list", getFriendList());
            }

        } catch (Throwable e) {
            // Any failure is only printed, and the partly filled object is still returned.
            e.printStackTrace();
        }
        // Never null; it may be empty only when the failure came before the first numeric key and
        // no string field was set.
        return obj;
    }

}
