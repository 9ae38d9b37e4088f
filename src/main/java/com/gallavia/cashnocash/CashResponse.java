/*
 * Holds one page of list results: docs carries the Result rows that the list screen appends, and
 * total, response code, time taken and success are kept as strings. Any field can be null, so
 * callers check docs before use.
 */
package com.gallavia.cashnocash;

import java.util.List;

public class CashResponse {

    private String total;
    private String responseCode;
    private List<Result> docs;
    private String timeTaken;
    private String success;

    public String getTotal() {
        return total;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public List<Result> getDocs() {
        return docs;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "CashResponse{" +
                "total='" + total + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", docs=" + docs +
                ", timeTaken='" + timeTaken + '\'' +
                ", success='" + success + '\'' +
                '}';
    }
}
