/*
 * Writes and reads a recording through an Android Parcel: the id, the date as epoch milliseconds,
 * then the program as a nested Parcelable. The parcel constructor must read the fields in exactly
 * the order writeToParcel writes them.
 */
package com.belvofen.webtv.client.api.entities.contentitem.npvr;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

import java.util.Date;

/**
 * Recording of a TV program. Parcelable, so navigation passes it between screens; the program
 * travels with its own parcel, channel included.
 */
public class TvChannelProgramRecording extends Recording<TvChannelProgram> implements Parcelable {

    public TvChannelProgramRecording() {
    }

    protected TvChannelProgramRecording(Parcel source) {
        id = source.readString();
        long date = source.readLong();
        // Any negative value, such as the -1 written for a missing date, restores null.
        this.date = date >= 0 ? new Date(date) : null;
        // TvChannelProgram's class loader lets Parcel find the program class when it rebuilds the
        // program.
        itemPopulated = source.readParcelable(TvChannelProgram.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // -1 marks a missing date, as in TvChannelProgram.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeParcelable(itemPopulated, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild recordings from a parcel; it hands
     * each parcel to the protected constructor.
     */
    public static final Creator<TvChannelProgramRecording> CREATOR =
            new Creator<TvChannelProgramRecording>() {
                @Override
                public TvChannelProgramRecording createFromParcel(Parcel source) {
                    return new TvChannelProgramRecording(source);
                }

                @Override
                public TvChannelProgramRecording[] newArray(int size) {
                    return new TvChannelProgramRecording[size];
                }
            };
}
