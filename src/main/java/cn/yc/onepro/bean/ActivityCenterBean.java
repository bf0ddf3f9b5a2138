package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 活动中心
 */
public class ActivityCenterBean implements Parcelable {
    public String id;
    public String title;
    public String image;
    public String start_time;
    public String end_time;

    public ActivityCenterBean() {
    }

    protected ActivityCenterBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
        start_time = in.readString();
        end_time = in.readString();
    }

    public static final Creator<ActivityCenterBean> CREATOR = new Creator<ActivityCenterBean>() {
        @Override
        public ActivityCenterBean createFromParcel(Parcel in) {
            return new ActivityCenterBean(in);
        }

        @Override
        public ActivityCenterBean[] newArray(int size) {
            return new ActivityCenterBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(start_time);
        dest.writeString(end_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
