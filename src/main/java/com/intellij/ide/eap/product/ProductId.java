package com.intellij.ide.eap.product;

/** The product an EAP feedback owner belongs to; its code is reached by key. */
public class ProductId {
}
