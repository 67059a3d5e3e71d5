/*
 * String-only holder of nickname, phone, count and returnf, each with a getter and setter so a
 * JSON mapper such as fastjson can fill it by property name.
 */
package com.talvonex.bc.enty;

public class InvitedFriend {
    private String nickname;
    private String phone;
    private String count;
    private String returnf;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public String getReturnf() { return returnf; }
    public void setReturnf(String returnf) { this.returnf = returnf; }
}
