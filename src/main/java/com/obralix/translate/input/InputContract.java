/*
 * Lists three input kinds: text, recognition or website.
 */
package com.obralix.translate.input;

public interface InputContract {
  enum InputType {
    TEXT,
    RECOGNIZE,
    WEBSITE
  }
}
