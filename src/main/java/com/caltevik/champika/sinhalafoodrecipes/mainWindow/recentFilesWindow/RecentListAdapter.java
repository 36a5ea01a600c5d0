/*
 * Binds a list of favourite names to buttons in a RecyclerView. Each row shows a name. Tapping it
 * makes DataExtractor select that item, starts DataViewActivity and shows a toast with the name.
 * The adapter keeps the list it is given and reads it on each bind and click.
 */
package com.caltevik.champika.sinhalafoodrecipes.mainWindow.recentFilesWindow;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.sinhalafoodrecipes.R;
import com.caltevik.champika.sinhalafoodrecipes.mainWindow.DataViewActivity;
import com.caltevik.champika.sinhalafoodrecipes.program.DataExtractor;

import java.util.List;

public class RecentListAdapter
        extends RecyclerView.Adapter<RecentListAdapter.RecentFilesViewHolder> {

    /**
     * The list passed in must be mutable, because update appends to it.
     */
    private List<String> recentFilesList;

    private final Context context;

    RecentListAdapter(Context context, List<String> recentFilesList){
        this.recentFilesList = recentFilesList;
        this.context = context;
    }

    /**
     * Appends instead of replacing, so items sent again show twice; e.g. [a] updated with [a, b]
     * becomes [a, a, b].
     */
    public void update(List<String> recentFilesList) {
        this.recentFilesList.addAll(recentFilesList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentFilesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.recent_list_card, parent, false);

        return new RecentFilesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentFilesViewHolder holder, final int position) {
        // The listener captures position and reads the list again at click time, so it acts on
        // whatever item holds that index then.
        holder.recentFilesButton.setText(recentFilesList.get(position));

        holder.recentFilesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataExtractor.selectFromFavoriteList(recentFilesList.get(position));
                Intent intent = new Intent(context, DataViewActivity.class);
                context.startActivity(intent);
                Toast.makeText(context, recentFilesList.get(position), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentFilesList.size();
    }

    /**
     * Keeps the button found once per row, so binding does not search the view tree again.
     */
    static class RecentFilesViewHolder extends RecyclerView.ViewHolder{
        Button recentFilesButton;

        RecentFilesViewHolder(@NonNull View itemView) {
            super(itemView);
            recentFilesButton = itemView.findViewById(R.id.recentFilesButton);
        }
    }
}
