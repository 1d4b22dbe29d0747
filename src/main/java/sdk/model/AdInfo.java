package sdk.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.util.vlydsrW;

import app.common.text.codec.strings.ByteDecoder;
import app.common.text.codec.strings.StringDecoder;

public class AdInfo implements Parcelable {

    static {
        vlydsrW.classes2Init0(540);
    }

    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {

        static {
            vlydsrW.classes2Init0(542);
        }

        @Override
        public native AdInfo createFromParcel(Parcel parcel);

        @Override
        public native AdInfo[] newArray(int size);
    };
    public String name;
    public int type;
    public int version;
    public int flags;
    public int priority;
    public int state;
    public String url;
    public String tag;
    public String message;
    public String imageUrl;
    public Bitmap icon;
    public String label;
    public String packageName;
    public int level;

    public AdInfo() {
        name = ByteDecoder.decode(new byte[]{(byte) 158}, 174);
        type = 0;
        version = 1;
        flags = 0;
        priority = 1;
        state = 1;
        url = StringDecoder.decode(new byte[]{}, 74);
        tag = "";
        message = "";
        imageUrl = null;
        icon = null;
        packageName = null;
        level = 1;
    }

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    public AdInfo(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.type = in.readInt();
        this.version = in.readInt();
        this.flags = in.readInt();
        this.state = in.readInt();
        this.priority = in.readInt();
        this.tag = in.readString();
        this.message = in.readString();
        this.imageUrl = in.readString();
        this.label = in.readString();
        this.packageName = in.readString();
        this.icon =  (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        this.level = in.readInt();
    }
}
