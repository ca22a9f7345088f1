/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.bravenia.customer;

public class DataBindingTriggerClass  {
}
