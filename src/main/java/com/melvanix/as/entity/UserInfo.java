/*
 * Profile of the current user that can travel both as an Android Parcelable and as Serializable.
 * writeToParcel and the Parcel constructor must handle the same twelve fields in the same order,
 * because a Parcel is read back by position. statusList and tradeHasRead are not written to the
 * Parcel, so a copy rebuilt through CREATOR has statusList null and tradeHasRead false.
 */
package com.melvanix.as.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Parcelable, Serializable {

    /**
     * avatar :
     * certification : 0 //认证 0未认证 1认证未通过 2认证已通过 3认证中(需要提交公司名称，公司信息，上传身份证信息)
     * createdAt : 1542011071257
     * code : L9
     * invitation : 0 //0 需要输入邀请码 8 有邀请码
     * mobile :
     * id : 135
     * status : 0  //用户状态 0是正常用户 -1冻结用户（冻结用户只能观看，不能交易）
     * nick :
     * name : 
     * gender : 0
     * identity : 
     * statusList : [{"id":202,"userId":135,"userWalletId":YH1120180930105822009,"lockedAmount":0,"availableBalance":0,"totalAmount":0,"consumptionAmount":0}]
     * // 是否已读交易抽屉
     */

    public String avatar;
    public int certification;
    public long createdAt;
    public String code;
    /**
     * The explicit 0 equals the int default; the Parcel constructor overwrites it with the value
     * it reads.
     */
    public int invitation = 0;
    public String mobile;
    public int id;
    public int status;
    public String nick;
    public String name;
    public int gender;
    public String identity;
    public List<UserInfoStatus> statusList;
    /**
     * Neither written to the Parcel nor printed by toString, so it resets to false after a Parcel
     * round trip.
     */
    public boolean tradeHasRead = false;


    /**
     * Public no-arg constructor for an empty profile; every field keeps its default value.
     */
    public UserInfo(){

    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "avatar='" + avatar + '\'' +
                ", certification=" + certification +
                ", createdAt=" + createdAt +
                ", code='" + code + '\'' +
                ", invitation=" + invitation +
                ", mobile='" + mobile + '\'' +
                ", id=" + id +
                ", status=" + status +
                ", nick='" + nick + '\'' +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", identity='" + identity + '\'' +
                ", statusList=" + statusList +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both methods.
     */
    protected UserInfo(Parcel in) {
        avatar = in.readString();
        certification = in.readInt();
        createdAt = in.readLong();
        code = in.readString();
        invitation = in.readInt();
        mobile = in.readString();
        id = in.readInt();
        status = in.readInt();
        nick = in.readString();
        name = in.readString();
        gender = in.readInt();
        identity = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeInt(certification);
        dest.writeLong(createdAt);
        dest.writeString(code);
        dest.writeInt(invitation);
        dest.writeString(mobile);
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(nick);
        dest.writeString(name);
        dest.writeInt(gender);
        dest.writeString(identity);
    }

    /**
     * Android looks up this static CREATOR to rebuild a UserInfo from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
