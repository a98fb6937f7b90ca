/*
 * Carries the vote state of a contest comic: three flags and four counters mapped from JSON,
 * parcelled as ContestComic's challenge value. Only likeCount, winnerRank and favoriteRank have
 * getters.
 */
package com.zalbetec.comics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoteStats implements Parcelable {

    @SerializedName("is_voted")
    private boolean isVoted;
    @SerializedName("is_nominee")
    private boolean isNominee;
    @SerializedName("is_voteable")
    private boolean isVoteable;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("winner_rank")
    private int winnerRank;
    @SerializedName("favorite_rank")
    private int favoriteRank;
    @SerializedName("vote_count")
    private int voteCount;

    public VoteStats() {
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getWinnerRank() {
        return winnerRank;
    }

    public int getFavoriteRank() {
        return favoriteRank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes voteCount first, ahead of the flags, even though it is declared last. The constructor
     * reads in this same order, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.voteCount);
        // Each flag takes one byte, 1 for true and 0 for false, and is read back as true for any
        // non-zero byte.
        dest.writeByte(this.isVoted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNominee ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVoteable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.winnerRank);
        dest.writeInt(this.favoriteRank);
    }

    protected VoteStats(Parcel in) {
        this.voteCount = in.readInt();
        this.isVoted = in.readByte() != 0;
        this.isNominee = in.readByte() != 0;
        this.isVoteable = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.winnerRank = in.readInt();
        this.favoriteRank = in.readInt();
    }

    /**
     * Used by readParcelable in ContestComic after the class loader resolves VoteStats by name.
     */
    public static final Creator<VoteStats> CREATOR = new Creator<VoteStats>() {
        @Override
        public VoteStats createFromParcel(Parcel source) {
            return new VoteStats(source);
        }

        @Override
        public VoteStats[] newArray(int size) {
            return new VoteStats[size];
        }
    };
}
