/*
 * Spawns light beams one at a time on a frame countdown and draws them every frame. After stop, it
 * keeps drawing the beams and removes each one whose fade has just reached zero, so a beam
 * vanishes only when it is fully transparent.
 */
package com.calsatro.effect.nature.sunlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.calsatro.io.Assets;

import java.util.Vector;

/**
 * Adds light beams one at a time, one every 401 frames, until numberLight exists.
 */
public class SunLight {

    Context context;
    public Vector<Icon> lights;
    /**
     * Indices of the beams to remove this frame; they are collected during the drawing loop so the
     * list is not changed while it is being walked, and cleared afterwards.
     */
    Vector<Integer> remove;
    Assets assets;
    DisplayMetrics metrics;
    Paint paint;

    boolean create = true, run;
    int numberLight;
    int distance = 401;
    int removeIndex;

    String assetsIconName;

    public SunLight(Context context, DisplayMetrics metrics, String assetsIconName) {
        paint = new Paint();
        this.metrics = metrics;
        this.context = context;

        lights = new Vector<>();
        remove = new Vector<>();
        assets = new Assets(context);
        paint.setColor(Color.WHITE);

        this.assetsIconName = assetsIconName;
    }

    public void draw(Canvas canvas) {
        if(run){
            if (create) {
                distance--;
                // From distance 401, a beam is added on the next frame and then every 400 frames,
                // because distance wraps from 0 to 401 and needs one more step to reach 400.
                if (distance == 400) {
                    if(assetsIconName == null) lights.add(new Icon(assets.loadImage("sunlight"), metrics.widthPixels, metrics.heightPixels));
                    else lights.add(new Icon(assets.loadImage(assetsIconName), metrics.widthPixels, metrics.heightPixels));

                    numberLight--;
                    if (numberLight == 0) create = false;
                }
                if (distance == 0) distance = 401;
            }

            for (int i = 0; i < lights.size(); i++) lights.get(i).draw(canvas);
        } else if(lights.size()>0){
            for(int i=0;i<lights.size();i++){
                lights.get(i).draw(canvas);

                if(lights.get(i).alpha == 0) remove.add(i);
            }
            if(remove.size()>0) {
                // Remove from the highest index down so earlier removals don't shift later ones
                for(int i=remove.size()-1;i>=0;i--) {
                    removeIndex = remove.get(i);
                    // Assigning to the int field makes this call remove by index; passing the
                    // Integer itself would select Vector.remove(Object), which searches for an
                    // equal element instead.
                    lights.remove(removeIndex);
                }
                remove.clear();
            }
        }


    }

    public void create(int number) {
        lights.clear();
        numberLight = number;
        // Starting at 251, the countdown reaches 0 after 251 frames, so the first beam appears 252
        // frames after create.
        distance = 251;
        create = true;
    }

    public void stop(){
        this.run = false;
    }

    public void start(){
        this.run = true;
    }


    public boolean isRunning() {
        return run;
    }
}
