/*
 * Reply whose only payload is the randomCode string, beside the shared code, info and updateInfo.
 */
package com.peldevio.knowledgerace.model.result;

public class RandomCodeResult extends BaseResult {
    private String randomCode;

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }
}
