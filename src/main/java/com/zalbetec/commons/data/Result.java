/*
 * Holds the outcome of an operation as either data or a Throwable. success fills only the data and
 * failure fills only the error, leaving the other field null. The public setters allow any field
 * to be changed afterwards.
 */
package com.zalbetec.commons.data;

public class Result<T> {

  private boolean success;
  private T data;
  private Throwable error;

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }

  public Throwable getError() {
    return error;
  }

  public void setError(Throwable error) {
    this.error = error;
  }

  public static <T> Result<T> success(T data) {
    Result<T> r = new Result<>();
    r.setSuccess(true);
    r.setData(data);

    return r;
  }

  public static <T> Result<T> failure(Throwable error) {
    Result<T> r = new Result<>();
    r.setSuccess(false);
    r.setError(error);
    return r;
  }
}
