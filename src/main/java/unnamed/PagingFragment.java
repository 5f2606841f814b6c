package unnamed;

import androidx.fragment.app.Fragment;

import com.rd.PageIndicatorView;

/**
 * A page indicator strip shown above an onboarding flow's pages; position is the selected page.
 */
public abstract class PagingFragment extends Fragment {
    public int position;
    public PageIndicatorView indicator;
}
