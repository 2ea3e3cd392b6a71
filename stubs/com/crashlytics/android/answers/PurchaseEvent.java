// Stand-in for Fabric Answers: a purchase event (item, currency, price) with custom attributes.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public final class PurchaseEvent extends AnswersEvent {
  public void putItemId(String itemId) {
    attributes.put("itemId", itemId);
  }

  public void putItemName(String itemName) {
    attributes.put("itemName", itemName);
  }

  public void putCurrency(Currency currency) {
    attributes.put("currency", currency);
  }

  public void putItemPrice(BigDecimal itemPrice) {
    attributes.put("itemPrice", itemPrice);
  }
}
