/*
 * Declares an empty class with no fields or methods.
 */
package com.dradaria.ccemeasure.async;

public class ImageUploadTask {
}
