/*
 * Paper reply: serverTime arrives as unparsed text beside the encrypted paper, and decoding data
 * is left to the caller.
 */
package com.peldevio.knowledgerace.model.result;

public class PaperResult extends BaseResult {
    /**
     * The paper's JSON, AES-encrypted and Base64-encoded.
     */
    private String data;
    private String serverTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
