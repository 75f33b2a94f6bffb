/*
 * Renders the fish school according to the user's settings: the first render builds the fish, and
 * every render then reads the "Settings" preferences. These choose how many fish are visible and
 * whether the school is shown and animated. The count comes from num_of_fish_school_type, capped
 * at 10. It drops to at most 7 when foreground fish, goggles or primary sea life are enabled.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public class FishSchoolSettingsScene extends FishSchoolScene2 {
    public FishSchoolSettingsScene(Context context) {
        super(context);
    }

    @Override
    public void render(World world, FrameBuffer buffer) {
        int fishCount = 10;

        if (objects.isEmpty()) {
            createFish(world);
            removeObjects(world);
        }

        SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // A non-numeric stored value makes parseInt throw NumberFormatException.
        int fishSchoolType = Integer.parseInt(settings.getString("num_of_fish_school_type", "10"));

        FishSchoolAnimator animator = (FishSchoolAnimator) actors.get(0);
        boolean enableFishSchool = settings.getBoolean("fish_school_toggle", true);
        boolean enableForegroundFish = settings.getBoolean("foreground_fish_toggle", true);
        boolean enableSeaLife_goggles = settings.getBoolean("goggles_toggle", false);
        boolean enableSeaLife_primary = settings.getBoolean("primary_sea_life_toggle", false);
        boolean enableHighDetail = enableForegroundFish || enableSeaLife_goggles || enableSeaLife_primary;

        // Values above 10 keep 10; for example "12" gives 10, and "9" with any high-detail toggle
        // on ends up as 7.
        if (fishSchoolType <= 10) fishCount = fishSchoolType;

        // when foreground fish or other sea life objects are enabled, the school is limited to 7 fish
        if (enableHighDetail) fishCount = Math.min(fishCount, 7);

        // only show the specified number of fish
        animator.setVisibleCount(fishCount);

        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).a(enableFishSchool);
        }

        // Runs after the toggle loop so fish beyond the count stay hidden even when the school is
        // enabled.
        for (int i = fishCount; i < objects.size(); i++) {
            objects.get(i).a(false);
        }

        ((AnimatedModel) actors.get(0)).setAnimating(enableFishSchool);
    }
}
