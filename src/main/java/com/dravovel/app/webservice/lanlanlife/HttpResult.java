package com.dravovel.app.webservice.lanlanlife;

import kotlin.Metadata;

/**
 * The envelope of every product host answer; result is null when nothing was found.
 */
@Metadata
public final class HttpResult<T> {
  private T result;

  public T getResult() {
    return result;
  }
}
