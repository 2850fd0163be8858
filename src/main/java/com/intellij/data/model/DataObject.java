package com.intellij.data.model;

/** A data object of the product's models. */
public abstract class DataObject {
}
