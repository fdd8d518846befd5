/*
 * Mutable holder for the fields of a login response, with a getter and a setter for each field and
 * a toString that prints all of them. No method checks or derives anything; values change only
 * through the setters. The initial values differ by field: msgCount starts at -1, resultcode and
 * loginlogid at 0, about half of the String fields at an empty string and the rest at null.
 */
package com.beltato.supersdk.model.response;

public class LoginResult
{
    /**
     * Starts at -1, so getMsgCount reports -1 until setMsgCount runs, which stays apart from a
     * real count of zero.
     */
    private int msgCount = -1;
    /**
     * An int with no initializer, so it reads 0 until setResultcode is called.
     */
    private int resultcode;
    /**
     * This field and openid, ucuid, img, email, tele, timestamp and regtime have no initializer,
     * so their getters return null until set.
     */
    private String description;
    private String openid;
    private String ucuid;
    private long loginlogid;
    private String img;
    private String email;
    private String tele;
    /**
     * This field and the other String fields set to "" read as an empty string before any setter
     * runs; a setter can still store null into them.
     */
    private String username = "";
    private String userid = "";
    private String accesstoken = "";
    private String refreshtoken = "";
    private String tokendeadline = "";
    private String ucusername = "";
    private String deepattach = "";
    private String vurl = "";
    private String vdata = "";
    /**
     * The getter is isTelLogin and the setter is setTelLogin, not setIsTelLogin, so code that
     * looks for a setter by name must use setTelLogin.
     */
    private boolean isTelLogin;
    private String timestamp;
    private String regtime;
    private String sdkgameid = "";
    private String gamename = "";
    /**
     * The explicit false is the same value Java would give the field anyway.
     */
    private boolean newuser = false;

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getDeepattach() {
        return deepattach;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getGamename() {
        return gamename;
    }

    public String getImg() {
        return img;
    }

    public long getLoginlogid() {
        return loginlogid;
    }

    /**
     * Returns -1 for an instance whose count was never set.
     */
    public int getMsgCount() {
        return msgCount;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public String getRegtime() {
        return regtime;
    }

    public int getResultcode() {
        return resultcode;
    }

    public String getSdkgameid() {
        return sdkgameid;
    }

    /**
     * Returns null when setTele was never called, unlike username or userid, which read as "".
     */
    public String getTele() {
        return this.tele;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTokendeadline() {
        return tokendeadline;
    }

    public String getUcuid() {
        return ucuid;
    }

    public String getUcusername() {
        return ucusername;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getVdata() {
        return vdata;
    }

    public String getVurl() {
        return vurl;
    }

    public boolean isNewuser()
    {
        return newuser;
    }

    public boolean isTelLogin()
    {
        return isTelLogin;
    }

    public void setAccesstoken(String paramString)
    {
        this.accesstoken = paramString;
    }

    public void setDeepattach(String deepattach) {
        this.deepattach = deepattach;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLoginlogid(long loginlogid) {
        this.loginlogid = loginlogid;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setNewuser(boolean newuser) {
        this.newuser = newuser;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public void setSdkgameid(String sdkgameid) {
        this.sdkgameid = sdkgameid;
    }

    /**
     * Writes the isTelLogin field read by isTelLogin().
     */
    public void setTelLogin(boolean telLogin) {
        isTelLogin = telLogin;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTokendeadline(String tokendeadline) {
        this.tokendeadline = tokendeadline;
    }

    public void setUcuid(String ucuid) {
        this.ucuid = ucuid;
    }

    public void setUcusername(String ucusername) {
        this.ucusername = ucusername;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVdata(String vdata) {
        this.vdata = vdata;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    @Override
    public String toString() {
        // All 24 fields appear in declaration order, and every String is wrapped in single quotes;
        // for a fresh instance the output begins msgCount=-1, resultcode=0, description='null',
        // and later shows username=''.
        return "LoginResult{" +
                "msgCount=" + msgCount +
                ", resultcode=" + resultcode +
                ", description='" + description + '\'' +
                ", openid='" + openid + '\'' +
                ", ucuid='" + ucuid + '\'' +
                ", loginlogid=" + loginlogid +
                ", img='" + img + '\'' +
                ", email='" + email + '\'' +
                ", tele='" + tele + '\'' +
                ", username='" + username + '\'' +
                ", userid='" + userid + '\'' +
                ", accesstoken='" + accesstoken + '\'' +
                ", refreshtoken='" + refreshtoken + '\'' +
                ", tokendeadline='" + tokendeadline + '\'' +
                ", ucusername='" + ucusername + '\'' +
                ", deepattach='" + deepattach + '\'' +
                ", vurl='" + vurl + '\'' +
                ", vdata='" + vdata + '\'' +
                ", isTelLogin=" + isTelLogin +
                ", timestamp='" + timestamp + '\'' +
                ", regtime='" + regtime + '\'' +
                ", sdkgameid='" + sdkgameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", newuser=" + newuser +
                '}';
    }
}
