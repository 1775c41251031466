/*
 * Raw comparator that casts both arguments to ExamResult and orders them by ascending getOrder().
 * Any other type throws ClassCastException.
 */
package app.util;

import app.api.model.ExamResult;

import java.util.Comparator;

/**
 * Orders exam results by ascending order value.
 */
public final class ItemOrderComparator<T> implements Comparator {
   public static final ItemOrderComparator INSTANCE = new ItemOrderComparator();

   @Override public int compare(Object first, Object second) {
      ExamResult lhs = (ExamResult) first;
      ExamResult rhs = (ExamResult) second;
      int leftOrder = lhs.getOrder();
      int rightOrder = rhs.getOrder();
      // Comparing rather than subtracting avoids int overflow at extreme values.
      return leftOrder < rightOrder ? -1 : (leftOrder == rightOrder ? 0 : 1);
   }
}
