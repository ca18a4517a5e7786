/*
 * Serializable contract that exposes a primary and a secondary text string.
 */
package text;

import java.io.Serializable;

public interface TextPair extends Serializable {
  String getPrimaryText();

  String getSecondaryText();
}
