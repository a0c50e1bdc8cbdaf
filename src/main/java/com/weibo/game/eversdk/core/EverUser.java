/*
 * Holds the logged-in user built from a JSON response, on top of Cdata. Every string key is read
 * with an empty-string default, so a missing key gives "" rather than null, and a missing isnew
 * gives 0. The "cdata" key is read twice: once as text for Cdata, and once as an object to build
 * EverUserCdata. Channel comes from the build config, not from the JSON. The identity setters are
 * private, so only the JSON constructor fills those fields.
 */
package com.weibo.game.eversdk.core;

import com.weibo.game.eversdk.Config;

import org.json.JSONObject;

/**
 * eversdk，用户数据
 *
 */
public class EverUser extends Cdata {

    /**
     * obj must not be null. this() runs the empty no-arg constructor first.
     */
    public EverUser(JSONObject obj) {
        this();

        setsUid(obj.optString("suid", ""));
        setUserID(obj.optString("user_id", ""));
        setUserName(obj.optString("user_name", ""));
        setToken(obj.optString("token", ""));
        // If "cdata" holds an object, optString returns that object's JSON text, which is what
        // Cdata receives.
        setCdata(obj.optString("cdata", ""));
        setSignature(obj.optString("signature", ""));
        setTimestamp(obj.optString("timestamp", ""));
        setStatus(obj.optString("status", ""));
        setDeleteDate(obj.optString("delete_date", ""));
        setIsNew(obj.optInt("isnew", 0));
        setGameRegTime(obj.optString("game_reg_time", ""));

        // optJSONObject gives null when "cdata" is a string or missing. cData is still set to a
        // new, empty EverUserCdata, so this constructor never leaves it null.
        JSONObject cdata = obj.optJSONObject("cdata");
        EverUserCdata data = new EverUserCdata();
        if (cdata != null) {
            data.setInfo(cdata.optString("info"));
        }
        setcData(data);

        // Taken from Config at build time, whatever the response contains.
        setChannel(Config.CURRENT_CHANEL);
    }

    // 时间戳
    public String timestamp;
    // 签名
    public String signature;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Stored as sUid and read back through getUID.
     */
    private void setsUid(String uid) {
        this.sUid = uid;
    }

    /**
     * 通道参数
     */
    private String channel;

    public String userID;
    private String sUid;
    private String token;
    private String userName;
    private String status;
    // 游戏注册时间
    private String game_reg_time;
    private String delete_date;
    private EverUserCdata cData;
    private int isnew;

    /**
     * Leaves every field null and isnew at 0.
     */
    public EverUser() {
    }

    private void setChannel(String channel) {
        this.channel = channel;
    }

    private void setUserID(String userID) {
        this.userID = userID;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUID() {
        return this.sUid;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserName() {
        return this.userName;
    }

    public EverUserCdata getcData() {
        return cData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeleteDate() {
        return delete_date;
    }

    public void setDeleteDate(String delete_date) {
        this.delete_date = delete_date;
    }

    public void setcData(EverUserCdata cData) {
        this.cData = cData;
    }

    public int getIsNew() {
        return isnew;
    }

    public void setIsNew(int isnew) {
        this.isnew = isnew;
    }

    public String getGameRegTime() {
        return game_reg_time;
    }

    public void setGameRegTime(String game_reg_time) {
        this.game_reg_time = game_reg_time;
    }

    @Override
    public String toString() {
        // Lists only identity fields; timestamp, signature, status, delete date, cdata and isnew
        // are left out.
        return "EverUser [channel=" + channel + ", userID=" + userID
                + ", sUid=" + sUid + ", token=" + token
                + ", userName=" + userName + ", game_reg_time=" + game_reg_time + "]";
    }

}
