package com.Selrilia.NoRoot.billing;

/**
 * The store's answer to a billing request: response 0 is success, anything else a failure
 * (7: the item is already owned).
 */
public class PurchaseResult {
    private final int response;
    private final String message;

    public PurchaseResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "PurchaseResult: " + message + " (" + response + ")";
    }
}
