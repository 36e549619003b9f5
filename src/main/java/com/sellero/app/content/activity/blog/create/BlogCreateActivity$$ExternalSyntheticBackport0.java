/*
 * Declares an empty final class with no fields or methods.
 */
package com.sellero.app.content.activity.blog.create;

public final class BlogCreateActivity$$ExternalSyntheticBackport0 {}
