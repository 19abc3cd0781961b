/*
 * Mutable holder for an Expiration string, an int ExpiredTime, a RequestId and a nested
 * CredentialsBean of three strings. Fields use capitalized names while accessors follow getX/setX
 * naming, so getExpiredTime returns ExpiredTime.
 */
package com.example.teduparent.Dto;

public class CredDto {

    private String Expiration;
    /**
     * Expiration and ExpiredTime are separate fields, and nothing here keeps them consistent with
     * each other. ExpiredTime reads 0 until set.
     */
    private int ExpiredTime;
    /**
     * Credentials is null until setCredentials runs, so callers that read Token or the other two
     * strings through it must check for null first.
     */
    private CredentialsBean Credentials;
    private String RequestId;

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public int getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(int ExpiredTime) {
        this.ExpiredTime = ExpiredTime;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public static class CredentialsBean {

        private String Token;
        private String TmpSecretId;
        private String TmpSecretKey;

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getTmpSecretId() {
            return TmpSecretId;
        }

        public void setTmpSecretId(String TmpSecretId) {
            this.TmpSecretId = TmpSecretId;
        }

        public String getTmpSecretKey() {
            return TmpSecretKey;
        }

        public void setTmpSecretKey(String TmpSecretKey) {
            this.TmpSecretKey = TmpSecretKey;
        }
    }
}
