/*
 * Holds one ATM's six fields as strings. Gson fills them from the server's JSON by field name, and
 * the Parcelable methods carry the object between screens. Only working_status can be changed
 * after creation.
 */
package com.gallavia.cashnocash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ATM as the server sends it; passed to the detail screen as a Parcelable and posted back
 * with a new working status.
 */
public class Result implements Parcelable {

    private String id;
    private String bankName;
    private String vicinity;
    /**
     * Holds "CASH", "WAIT" or "NO CASH" once DetailActivity sets it; until then it holds whatever
     * the server sent, which may be null.
     */
    private String working_status;
    private String wait_time;
    private String queue_length;

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; changing one order
     * without the other swaps fields.
     */
    protected Result(Parcel in) {
        id = in.readString();
        bankName = in.readString();
        vicinity = in.readString();
        working_status = in.readString();
        wait_time = in.readString();
        queue_length = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a Result from a parcel, as when DetailActivity calls
     * getParcelableExtra("data").
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    public String getBankName() {
        return bankName;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getWorking_status() {
        return working_status;
    }

    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }

    public String getWait_time() {
        return wait_time;
    }

    public String getQueue_length() {
        return queue_length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bankName);
        dest.writeString(vicinity);
        dest.writeString(working_status);
        dest.writeString(wait_time);
        dest.writeString(queue_length);
    }
}
