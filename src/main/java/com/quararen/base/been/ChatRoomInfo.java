/*
 * Holds the state of one joined chat room and exposes it through the RoomSession interface, and
 * can be passed between Android components as a Parcelable. Room id, cover and room type come from
 * plain fields until a JoinChatBean is set; after that, most session getters read from that bean
 * and from the current user's RoomUserInfo. Getters that reach into joinChatBean or ownInfo with
 * no null check need setJoinChatBean and setOwnInfo called first. The parcel constructor reads
 * fields back in the same order that writeToParcel writes them.
 */
package com.quararen.base.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrinor.asbroom.RoomSession;
import com.quararen.base.been.room.JoinChatBean;
import com.quararen.base.been.room.RoomUserInfo;
import com.quararen.base.config.EnvironmentConfig;
import com.quararen.base.user.UserSession;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 房间信息
 */
public class ChatRoomInfo implements RoomSession, Parcelable {

	@NotNull
	@Override
	public String getRoomId() {
		return room_id;
	}

	@NotNull
	@Override
	public String getHostUid() {
		// Reads the host id from the host info inside joinChatBean, so the join response must
		// already be set.
		return joinChatBean.getHost_info().getHost_id();
	}

	@Nullable
	@Override
	public String getRoomToken() {
		return joinChatBean.getAgora_token();
	}

	@Override
	public int getMeUid() {
		// Parses the logged-in user's id from UserSession as a decimal int; a non-numeric id makes
		// Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(UserSession.INSTANCE.getUid());
	}
	@NotNull
	@Override
	public String getImGroupName() {
		// The IM group name is the configured environment prefix followed by the room id, e.g.
		// prefix P and room 88 give P88; getImGroupId builds exactly the same string.
		return EnvironmentConfig.getInstance().getConfig().getPrefix() + room_id;
	}
	@NotNull
	@Override
	public String getImGroupId() {
		return EnvironmentConfig.getInstance().getConfig().getPrefix() + room_id;
	}
	@NotNull
	@Override
	public String getRoomCoverImg() {
		// Before the join response is set, the cover is the backdrop field; once joinChatBean is
		// set, it is the host's backdrop instead.
		return joinChatBean==null? backdrop :
				//群封面
				joinChatBean.getHost_info().getBackdrop();
	}
	@NotNull
	@Override
	public String getBigImGroupId() {
		// Does not depend on this room: the big group id comes only from the environment config.
		return EnvironmentConfig.getInstance().getConfig().getImBigGroupID();
	}
	@Override
	public int getCharmType() {
		return joinChatBean.getHost_info().getCharm_type();
	}
	@NotNull
	@Override
	public String getRoomPwd() {
		// Turns a null password into an empty string so this getter never returns null, whereas
		// getPassword returns the raw field.
		return password==null ? "": password;
	}

	@Override
	public int getUserStatus() {
		// The status and type getters and setters act on ownInfo directly, so setOwnInfo must run
		// before any of them.
		return ownInfo.getStatus();
	}

	@Override
	public int getUserType() {
		return ownInfo.getType();
	}

	@Override
	public int getRoomType() {
		// Uses the value given to setRoomType until joinChatBean is set, then the room type from
		// the join response.
		return joinChatBean == null ? roomType : joinChatBean.getRoom_type();
	}
	@Override
	public void setUserStatus(int status) {
		ownInfo.setStatus(status);
	}

	@Override
	public void setUserType(int micWay) {
		ownInfo.setType(micWay);
	}

	@Override
	public int getPkStatus() {
		// Reports 0 when the join response has no PK info, otherwise the PK status it carries.
		return joinChatBean.getPk_info() == null ? 0 : joinChatBean.getPk_info().getPk_status();
	}

	@Override
	public void setPkMvp(int isPkMvp) {
		ownInfo.setIs_pk_mvp(isPkMvp);
	}

	//房间id
	private String room_id;
	/**
	 * Join response for this room; null until setJoinChatBean, which switches getRoomCoverImg and
	 * getRoomType away from their fallback fields.
	 */
	private JoinChatBean joinChatBean;
	//我的信息
	private RoomUserInfo ownInfo;

	public String getRoom_id() {
		return room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public ChatRoomInfo(){

	}

	public JoinChatBean getJoinChatBean() {
		return joinChatBean;
	}

	public void setJoinChatBean(JoinChatBean joinChatBean) {
		this.joinChatBean = joinChatBean;
	}


	public RoomUserInfo getOwnInfo() {
		return ownInfo;
	}

	public void setOwnInfo(RoomUserInfo ownInfo) {
		this.ownInfo = ownInfo;
	}

	public String getBackdrop() {
		return backdrop;
	}

	public void setBackdrop(String backdrop) {
		this.backdrop = backdrop;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOnline_int() {
		return online_int;
	}

	public void setOnline_int(int online_int) {
		this.online_int = online_int;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public List<UserInfo> getMicList() {
		return micList;
	}

	public void setMicList(List<UserInfo> micList) {
		this.micList = micList;
	}

	public UserInfo getRoomOwnerInfo() {
		return roomOwnerInfo;
	}

	public void setRoomOwnerInfo(UserInfo roomOwnerInfo) {
		this.roomOwnerInfo = roomOwnerInfo;
	}

	public String getPassword() {
		return password;
	}

	private List<UserInfo> micList;
	//房主的信息
	private UserInfo roomOwnerInfo;
	private int roomType;

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	//房间背景图
	private String backdrop;
	private String name;
	private int online_int;
	private String password;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel layout: the Parcel constructor must read the same fields
		// in exactly this order, so a new field must be added at the same position in both places.
		dest.writeString(this.room_id);
		dest.writeParcelable(this.joinChatBean, flags);
		dest.writeParcelable(this.ownInfo, flags);
		dest.writeTypedList(this.micList);
		dest.writeParcelable(this.roomOwnerInfo, flags);
		dest.writeInt(this.roomType);
		dest.writeString(this.backdrop);
		dest.writeString(this.name);
		dest.writeInt(this.online_int);
		dest.writeString(this.password);
	}

	protected ChatRoomInfo(Parcel in) {
		this.room_id = in.readString();
		this.joinChatBean = in.readParcelable(JoinChatBean.class.getClassLoader());
		this.ownInfo = in.readParcelable(RoomUserInfo.class.getClassLoader());
		// micList was written with writeTypedList, so it is rebuilt with UserInfo's CREATOR rather
		// than readParcelable.
		this.micList = in.createTypedArrayList(UserInfo.CREATOR);
		this.roomOwnerInfo = in.readParcelable(UserInfo.class.getClassLoader());
		this.roomType = in.readInt();
		this.backdrop = in.readString();
		this.name = in.readString();
		this.online_int = in.readInt();
		this.password = in.readString();
	}

	/**
	 * Android uses this to rebuild instances, and arrays of them, from a Parcel through the
	 * protected constructor.
	 */
	public static final Creator<ChatRoomInfo> CREATOR = new Creator<ChatRoomInfo>() {
		@Override
		public ChatRoomInfo createFromParcel(Parcel source) {
			return new ChatRoomInfo(source);
		}

		@Override
		public ChatRoomInfo[] newArray(int size) {
			return new ChatRoomInfo[size];
		}
	};
}
