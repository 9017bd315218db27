/*
 * An empty interface giving view types a common supertype.
 */
package com.example.myzce.base;

public interface BaseView {
}
