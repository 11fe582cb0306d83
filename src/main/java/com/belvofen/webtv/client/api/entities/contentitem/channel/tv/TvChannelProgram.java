/*
 * A scheduled program on a TV channel, parsed by Gson with start and stop times and links to the
 * previous and next programs. Its time queries (position, progress, current, past, future,
 * catch-up) compare start and stop against the system clock at the moment of the call, and missing
 * times count as epoch millisecond 0. It also travels through Android Parcels: writeToParcel and
 * the Parcel constructor must write and read fields in the same order. The parent channel is
 * transient, so Gson skips it, while the parcel carries it as a Serializable.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.tv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.contentitem.Window;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TvChannelProgram implements Identifiable<String>, Parcelable {
    @SerializedName("_id")
    private String id;

    @SerializedName("channel")
    private String channelId;

    /**
     * Neighbouring programs are full nested objects, and parceling writes them in full along with
     * this one.
     */
    @SerializedName("prev")
    private TvChannelProgram previous;

    @SerializedName("next")
    private TvChannelProgram next;

    @SerializedName("title")
    private String title;

    @SerializedName("start")
    private Date start;

    @SerializedName("stop")
    private Date stop;

    @SerializedName("description")
    private String description;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("pgRating")
    private int pgRating;

    private boolean isCatchupAvailable;

    /**
     * Being transient, it is skipped by Gson and by Java serialization; only the parcel path
     * carries it.
     */
    private transient TvChannel parent;

    public TvChannelProgram() {
    }

    /**
     * Copies id, title, times, description, channel, links, the catch-up flag and parent.
     * contentType and pgRating keep their defaults.
     */
    public TvChannelProgram(TvChannelProgram program) {
        this.id = program.id;
        this.title = program.title;
        this.start = program.start;
        this.stop = program.stop;
        this.description = program.description;
        this.channelId = program.channelId;
        this.next = program.next;
        this.previous = program.previous;
        this.isCatchupAvailable = program.isCatchupAvailable;
        this.parent = program.parent;
    }

    public String getChannelId() {
        return channelId != null ? channelId : "";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public TvChannelProgram getNext() {
        return next;
    }

    public void setNext(TvChannelProgram next) {
        this.next = next;
    }

    public TvChannelProgram getPrevious() {
        return previous;
    }

    public void setPrevious(TvChannelProgram previous) {
        this.previous = previous;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getId() {
        return id != null ? id : "";
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getStart() {
        // A missing start reads as a Date at millisecond 0, so time maths never meets null.
        return start != null ? start : new Date(0);
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop != null ? stop : new Date(0);
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public long getDuration() {
        // Result is in milliseconds; when both times are missing it is 0, and when only stop is
        // missing it is negative.
        return (getStop().getTime() - getStart().getTime());
    }

    public long getDurationMinutes() {
        // toMinutes truncates, so 90 500 ms gives 1 minute.
        return TimeUnit.MILLISECONDS.toMinutes(getDuration());
    }

    public long getCurrentPosition() {
        long position = System.currentTimeMillis() - getStart().getTime();
        // Before the start the position is held at 0; after the stop it keeps growing past the
        // duration.
        return position <= 0 ? 0 : position;
    }

    public boolean isCurrent() {
        Date currentDate = new Date();
        // Both checks are strict, so at exactly the start or stop instant the program is not
        // current, and isPast and isFuture are false there too.
        return currentDate.after(getStart()) && currentDate.before(getStop());
    }

    public boolean isPast() {
        return new Date().after(getStop());
    }

    public boolean isFuture() {
        return new Date().before(getStart());
    }

    public float getCurrentPositionPercent() {
        long currentPosition = getCurrentPosition();
        // For a program from 10:00 to 11:00 viewed at 10:15 this gives 900 000 / 3 600 000 = 0.25;
        // once the program has ended the value goes above 1.
        return currentPosition == 0 ? 0
                : (float) ((double) currentPosition / (double) getDuration());
    }

    public String getTimeLabel(Context context) {
        return getTimeLabel(context, true);
    }

    public String getTimeLabel(Context context, boolean withDate) {
        if (context == null) return "";

        // The clock style follows the device's 12 or 24 hour setting, while the date part uses the
        // FULL style of the default locale.
        boolean is24Hour = DateFormat.is24HourFormat(context);
        java.text.DateFormat df = SimpleDateFormat.getDateInstance(SimpleDateFormat.FULL);
        SimpleDateFormat sdf = new SimpleDateFormat(is24Hour ? "HH:mm" : "h:mm a", Locale.getDefault());

        // Gives "<full date> 10:00-11:00" with the date, or "10:00-11:00" without it, for a
        // 24-hour device.
        return withDate
                ? String.format("%s %s-%s", df.format(getStart()), sdf.format(getStart()), sdf.format(getStop()))
                : String.format("%s-%s", sdf.format(getStart()), sdf.format(getStop()));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        else if (obj instanceof TvChannelProgram) {
            TvChannelProgram program = (TvChannelProgram) obj;
            // Matches on id and on start and stop millisecond values read through the getters, so
            // a null id equals "" and a null time equals millisecond 0; hashCode uses the same
            // three getters, which keeps the two consistent.
            return (program.getId().equals(getId())
                    && program.getStart().getTime() == getStart().getTime()
                    && program.getStop().getTime() == getStop().getTime());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getId(), getStart(), getStop()});
    }

    public boolean isCatchupAvailable() {
        return isCatchupAvailable;
    }

    public void setCatchupAvailable(boolean isCatchupAvailable) {
        this.isCatchupAvailable = isCatchupAvailable;
    }

    public void setCatchupAvailable(Window window) {
        long currentDate = System.currentTimeMillis();
        // True only when the program has already started and now is less than the window length
        // after the start, with the window added to start's millisecond value; a program that
        // started 2 hours ago with a 3-hour window gives true, and a null window gives false.
        isCatchupAvailable = getStart().getTime() < currentDate
                && window != null && getStart().getTime() + window.getWindow() > currentDate;
    }

    public String getContentType() {
        return contentType != null ? contentType : "";
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getPgRating() {
        return pgRating;
    }

    public void setPgRating(int pgRating) {
        this.pgRating = pgRating;
    }

    public TvChannel getParent() {
        return parent;
    }

    public void setParent(TvChannel parent) {
        this.parent = parent;
    }

    // #region Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        // -1 marks a missing time; on reading, any negative value becomes null, so a time before
        // millisecond 0 also comes back as null.
        dest.writeLong(start != null ? start.getTime() : -1);
        dest.writeLong(stop != null ? stop.getTime() : -1);
        dest.writeString(description);
        dest.writeString(channelId);
        dest.writeString(contentType);
        dest.writeInt(pgRating);
        // The boolean travels as an int, and reading treats any non-zero value as true.
        dest.writeInt(isCatchupAvailable ? 1 : 0);
        dest.writeParcelable(next, flags);
        dest.writeParcelable(previous, flags);
        // writeSerializable needs a Serializable, so TvChannel must implement it for the parent to
        // be written.
        dest.writeSerializable(parent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Creator<TvChannelProgram> CREATOR = new Creator<TvChannelProgram>() {
        @Override
        public TvChannelProgram createFromParcel(Parcel source) {
            return new TvChannelProgram(source);
        }

        @Override
        public TvChannelProgram[] newArray(int size) {
            return new TvChannelProgram[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    public TvChannelProgram(Parcel source) {
        id = source.readString();
        title = source.readString();
        long start = source.readLong();
        this.start = start >= 0 ? new Date(start) : null;
        long stop = source.readLong();
        this.stop = stop >= 0 ? new Date(stop) : null;
        description = source.readString();
        channelId = source.readString();
        contentType = source.readString();
        pgRating = source.readInt();
        isCatchupAvailable = source.readInt() != 0;
        // The class loader of TvChannelProgram is used to rebuild the nested neighbour programs.
        next = source.readParcelable(TvChannelProgram.class.getClassLoader());
        previous = source.readParcelable(TvChannelProgram.class.getClassLoader());
        parent = (TvChannel) source.readSerializable();
    }

    // #endregion
}
