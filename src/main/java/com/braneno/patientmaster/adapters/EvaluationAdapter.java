/*
 * Builds a standalone view of up to six evaluation tiles in two rows; it is not a list adapter.
 * The constructor inflates the layout once and starts with every tile invisible and both rows
 * gone. init then reveals rows and tiles for the given evaluations and returns that same view.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.yhj.widget.TileView;
import com.braneno.request.mode.common.Evaluation;

import java.util.ArrayList;

public class EvaluationAdapter {
    private View view;
    private ArrayList<TileView> lists=new ArrayList<TileView>();
    private LinearLayout firstRow,secondRow;

    public EvaluationAdapter(Context context) {
        // Inflated without a parent, so the caller attaches the returned view itself.
        view=LayoutInflater.from(context).inflate(R.layout.list_item_evaluation,null);
        TileView view0=view.findViewById(R.id.evaluation0);
        TileView view1=view.findViewById(R.id.evaluation1);
        TileView view2=view.findViewById(R.id.evaluation2);
        TileView view3=view.findViewById(R.id.evaluation3);
        TileView view4=view.findViewById(R.id.evaluation4);
        TileView view5=view.findViewById(R.id.evaluation5);
        firstRow=view.findViewById(R.id.first_row);
        secondRow=view.findViewById(R.id.second_row);
        // The list order fixes the tile order: evaluation i goes to tile i.
        lists.add(view0);
        lists.add(view1);
        lists.add(view2);
        lists.add(view3);
        lists.add(view4);
        lists.add(view5);
        // Invisible tiles still take up space, so a partly filled row keeps its layout.
        view0.setVisibility(View.INVISIBLE);
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        view4.setVisibility(View.INVISIBLE);
        view5.setVisibility(View.INVISIBLE);
        secondRow.setVisibility(View.GONE);
        firstRow.setVisibility(View.GONE);
    }

    /**
     * Nothing here hides tiles or rows again, so calling init twice on one instance keeps whatever
     * an earlier call revealed.
     */
    public View init(ArrayList<Evaluation> evaluations) {
        // A null or empty list returns the view with both rows still gone.
        if(evaluations!=null  && evaluations.size()>0){
            firstRow.setVisibility(View.VISIBLE);
            // The first three evaluations fill the first row, and a fourth opens the second. For
            // example, 5 items show tiles 0 to 4 and leave tile 5 invisible.
            if (evaluations.size()>3){secondRow.setVisibility(View.VISIBLE);}
            for(int i=0;i<evaluations.size();i++){
                // Entries after the sixth have no tile and are skipped.
                if(i<6) {
                    TileView view = lists.get(i);
                    view.setVisibility(View.VISIBLE);
                    Evaluation evaluation = evaluations.get(i);
                    view.getText().setText(evaluation.evaluationName);
                    TextView icon = view.getImg();
                    icon.setTypeface(AppContext.getTypeFace(AppContext.FaceType.SERVER));
                    icon.setText(IconFontUtils.getShowIcon(evaluation.icon));
                    icon.setTextColor(IconFontUtils.getShowColor(evaluation.iconColor));
                }
            }
        }
        return view;
    }
}
