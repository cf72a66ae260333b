/*
 * Wraps every answer in a status flag, a typed data payload and an optional error. Callers read
 * status or error to decide success and then take getData. Errors holds one of two shapes, and the
 * getter for the other shape returns null.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

/**
 * The envelope of every multisite answer: {"status":1, "data":..., "error":{"code":"...",
 * "errors":[...] or {"field":"message"}}}.
 */
public class ServerMsResponse<T> {

    /**
     * Has a setter like data, so a response can also be built in code.
     */
    @Expose
    private boolean status;

    /**
     * Its concrete type comes from T. It is null when the answer carries no data.
     */
    @Expose
    private T data;

    /**
     * Null when the answer has no error object.
     */
    @Expose
    private Error error;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Error getError() {
        return error;
    }

    public static class Error {

        /**
         * A short error code kept as a string.
         */
        @Expose
        private String code;

        /**
         * May be null when an error has a code but no errors.
         */
        @Expose
        private Errors errors;

        public String getCode() {
            return code;
        }

        public Errors getErrors() {
            return errors;
        }
    }

    /**
     * Filled by ErrorsDeserializer: a list of messages, or a map of field to message.
     */
    public static class Errors {

        /**
         * Only one of the two is filled. Callers should check both for null before reading.
         */
        private List<String> errorsList;
        private Map<String, String> errorsMap;

        public List<String> getErrorsList() {
            return errorsList;
        }

        public void setErrorsList(List<String> errorsList) {
            this.errorsList = errorsList;
        }

        public Map<String, String> getErrorsMap() {
            return errorsMap;
        }

        public void setErrorsMap(Map<String, String> errorsMap) {
            this.errorsMap = errorsMap;
        }
    }
}
