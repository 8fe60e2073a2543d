/*
 * An empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.galdalio.simaxterbaru.activities;

import android.support.v7.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {
}
