/*
 * Moves one user's profile, held as eight strings, between an SQLite table, Android Parcels and
 * plain getters and setters. The static strings create, read, empty or drop the table.
 * buildInsertSql turns an instance into an INSERT statement, and the Cursor constructor turns a
 * row read with SELECT_SQL back into an instance. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package Model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable{

    //Create table SQL.
    public static String TABLE_NAME = "UserInfo";
    public static String COLUMN_MOBILE = "mobile";
    public static String COLUMN_SESSION_ID = "sessionid";
    public static String COLUMN_BIRTH_DATE = "birthDate";
    public static String COLUMN_FIRST_NAME = "firstName";
    public static String COLUMN_LAST_NAME = "lastName";
    public static String COLUMN_IMAGE_URL = "imageUrl";
    public static String COLUMN_GENDER = "gender";
    public static String COLUMN_NICK_NAME = "nickName";
    /**
     * The autoincrement id column is left out of SELECT_SQL and the insert, so row data begins at
     * mobile.
     */
    public static String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME +
            " (id INTEGER PRIMARY KEY  AUTOINCREMENT ," + COLUMN_MOBILE + " VARCHAR," + COLUMN_SESSION_ID + " VARCHAR," + COLUMN_BIRTH_DATE + " VARCHAR," + COLUMN_FIRST_NAME + " VARCHAR," + COLUMN_LAST_NAME + " VARCHAR," + COLUMN_IMAGE_URL + " VARCHAR,"
            + COLUMN_GENDER + " VARCHAR," + COLUMN_NICK_NAME + " VARCHAR)";

    //Select table SQL
    public static String SELECT_SQL = "SELECT " + COLUMN_MOBILE + "," + COLUMN_SESSION_ID + "," + COLUMN_BIRTH_DATE + "," + COLUMN_FIRST_NAME + "," + COLUMN_LAST_NAME + ","
            + COLUMN_IMAGE_URL + "," + COLUMN_GENDER + "," + COLUMN_NICK_NAME + " FROM " + TABLE_NAME;

    /**
     * Removes the table itself, while DELETE_SQL below empties its rows but keeps the table.
     */
    public static String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static String DELETE_SQL = "DELETE FROM " + TABLE_NAME;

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

    //User info fields
    private String mobile = "";
    /**
     * Fields start as empty strings, so a fresh instance inserts empty values, though the setters
     * and the Parcel constructor can still store null.
     */
    private String sessionId = "";
    private String birthDate = "";
    private String firstName = "";
    private String lastName = "";
    private String imageUrl = "";
    private String gender = "";
    private String nickName = "";

    public UserInfo(){

    }

    /**
     * Reads columns by position, so the cursor must already sit on a row whose columns follow
     * SELECT_SQL order, from index 0 for mobile to index 7 for nickName. A query with another
     * column order would put values into the wrong fields.
     */
    public UserInfo(Cursor cursor){

        setMobile(cursor.getString(0));
        setSessionId(cursor.getString(1));
        setBirthDate(cursor.getString(2));
        setFirstName(cursor.getString(3));
        setLastName(cursor.getString(4));
        setImageUrl(cursor.getString(5));
        setGender(cursor.getString(6));
        setNickName(cursor.getString(7));
    }

    /**
     * Reads in exactly the order writeToParcel writes, and reordering either side shifts every
     * later field.
     */
    protected UserInfo(Parcel in) {
        mobile = in.readString();
        sessionId = in.readString();
        birthDate = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        imageUrl = in.readString();
        gender = in.readString();
        nickName = in.readString();
    }

    /**
     * Builds one INSERT in which each value is escaped and wrapped in single quotes, so a last
     * name of O'Brien becomes 'O''Brien'. The statement is returned as a string for the caller to
     * execute.
     */
    public static String buildInsertSql(UserInfo userInfo){
        String insertSql;
        insertSql = "INSERT INTO " + TABLE_NAME + "("+ COLUMN_MOBILE + " , " + COLUMN_SESSION_ID + " , " + COLUMN_BIRTH_DATE + " , " + COLUMN_FIRST_NAME + " , " + COLUMN_LAST_NAME + " , "
                + COLUMN_IMAGE_URL + " , " + COLUMN_GENDER + " , " + COLUMN_NICK_NAME + ")" + " VALUES "
                + "('" + escapeSql(userInfo.getMobile()) + "','" + escapeSql(userInfo.getSessionId()) + "','" + escapeSql(userInfo.getBirthDate()) + "','" + escapeSql(userInfo.getFirstName()) + "','" + escapeSql(userInfo.getLastName()) + "','" + escapeSql(userInfo.getImageUrl()) + "','" + escapeSql(userInfo.getGender()) + "','" + escapeSql(userInfo.getNickName()) + "')";
        return insertSql;

    }

    //Doubles single quotes so a value cannot end its SQL string literal.
    private static String escapeSql(String value){
        // A null value yields the text null inside quotes, so the column stores that four-letter
        // string rather than SQL NULL.
        return value == null ? "null" : value.replace("'", "''");
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order fixes the layout that the Parcel constructor reads back, with mobile
        // first and nickName last.
        parcel.writeString(mobile);
        parcel.writeString(sessionId);
        parcel.writeString(birthDate);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(imageUrl);
        parcel.writeString(gender);
        parcel.writeString(nickName);
    }
}
