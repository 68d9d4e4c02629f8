package com.jalnoren.plugin.youtube.act;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Plays a YouTube list. The YouTube player cannot be had here: the player area is a plain
 * stand-in that says so and names the list. LIST_KEY is the list to play; BACK_PATH is where the
 * game goes back to when the list closes.
 */
public class YouTuBeAct extends Activity {

    private String backPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backPath = getIntent().getStringExtra("BACK_PATH");
        TextView player = new TextView(this);
        player.setGravity(Gravity.CENTER);
        player.setBackgroundColor(Color.BLACK);
        player.setTextColor(Color.WHITE);
        player.setText("YouTube player stand-in\nLIST_KEY: " + getIntent().getStringExtra("LIST_KEY")
                + "\nBACK_PATH: " + backPath);
        setContentView(player);
    }
}
