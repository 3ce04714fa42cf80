/*
 * Shows a glossary of Portuguese training terms as a list of six themed sections, and keeps the
 * host's top bar title in step with the fragment's lifecycle. onAttach requires the host to
 * implement ActivityMainTopBarListener and stores it in mListener. onCreateView, onResume and
 * onStop then use that listener: the first two set the glossary title and onStop clears it.
 * onCreateView builds one GlossaryItem per section, each with a word list from one of the public
 * get methods, and hands them all to a GlossaryAdapter. Each get method builds a new list on every
 * call, so nothing is shared between views.
 */
package org.soltenor.bjjcrono.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.model.data.Glossary;
import org.soltenor.bjjcrono.views.adapter.GlossaryAdapter;
import org.soltenor.bjjcrono.views.adapter.GlossaryItem;
import org.soltenor.bjjcrono.views.listener.ActivityMainTopBarListener;

/**
 * Class GlossaryFragment
 */
public class GlossaryFragment extends Fragment {

    private static final String TAG = "GlossaryFragment";

    /**
     * The listener
     */
    protected ActivityMainTopBarListener mListener;

    /**
     * Instantiates the glossary fragment.
     *
     * @return the glossary fragment new instance
     */
    public static GlossaryFragment newInstance() {
        return new GlossaryFragment();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_glossary, container, false);

        ListView glosaryListView = (ListView) view.findViewById(R.id.listview);
        // Section order here is common, degree, techniques, injured, body parts, other, not the
        // order the get methods are declared; list position is display position.
        List<GlossaryItem> glossaries = new ArrayList<>();
        // Background colours alternate colorFirst, colorSecond by position, so inserting or
        // removing a section means re-pairing the colours of every section after it to keep the
        // stripes.
        glossaries.add(new GlossaryItem(R.drawable.ic_glossary_vocabulary,
                R.string.glossary_common_title, getCommon(), R.color.colorFirst));
        glossaries.add(new GlossaryItem(R.drawable.ic_glossary_positions,
                R.string.glossary_degree_title, getDegree(), R.color.colorSecond));
        glossaries.add(new GlossaryItem(R.drawable.ic_glossary_training,
                R.string.glossary_techniques_title, getTechniques(), R.color.colorFirst));
        glossaries.add(new GlossaryItem(R.drawable.ic_glossary_greetings,
                R.string.glossary_injured_title, getInjured(), R.color.colorSecond));
        glossaries.add(new GlossaryItem(R.drawable.ic_glossary_bodyparts,
                R.string.glossary_bodyparts_title, getBodyParts(), R.color.colorFirst));
        glossaries.add(new GlossaryItem(R.drawable.ic_glossary_combat,
                R.string.glossary_other_title, getOtherWords(), R.color.colorSecond));
        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached.
        GlossaryAdapter adapter = new GlossaryAdapter(getActivity(), glossaries);
        glosaryListView.setAdapter(adapter);
        // Removing the ListView divider leaves spacing between sections to the item layout.
        glosaryListView.setDivider(null);
        // Sets the title as soon as the view is built; onResume sets it again, so the title also
        // comes back when the fragment returns from the stopped state without a new view.
        mListener.updateTopBarTitle(this.getResources().getString(R.string.menu_glossary));
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        super.onStop();
        // Passing null clears the title while the fragment is not visible; what null does in the
        // top bar depends on the listener's implementation.
        mListener.updateTopBarTitle(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Needed because onStop cleared the title, and onCreateView is not called again when a
        // stopped fragment resumes with its view still in place.
        mListener.updateTopBarTitle(this.getResources().getString(R.string.menu_glossary));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Any other host throws, so mListener is never left null after a successful attach.
        if (context instanceof ActivityMainTopBarListener) {
            mListener = (ActivityMainTopBarListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ActivityMainTopBarListener");
        }
    }

    /**
     * Gets common words list.
     *
     * @return the common list
     */
    public List<Glossary> getCommon() {
        // Each Glossary pairs a string resource id, resolved later in the user's language, with
        // the Portuguese term as a literal; this section has 4 entries.
        List<Glossary> commonList = new ArrayList<>();
        commonList.add(new Glossary(R.string.glossary_common_1, "Dojo"));
        commonList.add(new Glossary(R.string.glossary_common_2, "Tatami"));
        commonList.add(new Glossary(R.string.glossary_common_3, "Gi"));
        commonList.add(new Glossary(R.string.glossary_common_4, "NoGi"));
        return commonList;
    }

    /**
     * Gets body parts list.
     *
     * @return the body parts list
     */
    public List<Glossary> getBodyParts() {
        // Entries follow resource ids 1 to 32 in order, so adding a term means adding both a new
        // glossary_bodyparts string resource and a line here at the matching position.
        List<Glossary> bodyPartsList = new ArrayList<>();
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_1, "Cabeça"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_2, "Cara"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_3, "Frente"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_4, "Olhos"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_5, "Nariz"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_6, "Queixo"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_7, "Pescoço"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_8, "Garganta/ Go-gó"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_9, "Axila"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_10, "Ombro"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_11, "Omoplata"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_12, "Braço"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_13, "Antebraço"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_14, "Mão"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_15, "Pulso"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_16, "Dedos"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_17, "Polegar"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_18, "Cotovelo"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_19, "Barriga"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_20, "Quadril"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_21, "Perna"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_22, "Pantorrilha"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_23, "Joelho"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_24, "Canela"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_25, "Tornozelo"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_26, "Salto"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_27, "Pé"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_28, "Dedos do pé"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_29, "Corpo"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_30, "Osso"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_31, "Articulação"));
        bodyPartsList.add(new Glossary(R.string.glossary_bodyparts_32, "Ligamento"));
        return bodyPartsList;
    }

    /**
     * Gets degree list.
     *
     * @return the degree list
     */
    public List<Glossary> getDegree() {
        // Ten entries: the generic terms first (resource ids 1 and 2), then the individual belt
        // names as ids 3 to 10.
        List<Glossary> degreeList = new ArrayList<>();
        degreeList.add(new Glossary(R.string.glossary_degree_1, "Faixa"));
        degreeList.add(new Glossary(R.string.glossary_degree_2, "Gráu"));
        degreeList.add(new Glossary(R.string.glossary_degree_3, "Faixa Branca"));
        degreeList.add(new Glossary(R.string.glossary_degree_4, "Faixa Azul"));
        degreeList.add(new Glossary(R.string.glossary_degree_5, "Faixa Roxa"));
        degreeList.add(new Glossary(R.string.glossary_degree_6, "Faixa Marrom"));
        degreeList.add(new Glossary(R.string.glossary_degree_7, "Faixa Preta"));
        degreeList.add(new Glossary(R.string.glossary_degree_8, "Faixa Coral"));
        degreeList.add(new Glossary(R.string.glossary_degree_9, "Faixa Vermelha e Branca"));
        degreeList.add(new Glossary(R.string.glossary_degree_10, "Faixa Vermelha"));
        return degreeList;
    }

    /**
     * Gets techniques list.
     *
     * @return the techniques list
     */
    public List<Glossary> getTechniques() {
        // Returns one flat list of five groups (training, positions, moves, finishes, throws)
        // rather than separate sections. Each group starts with its own _0 resource paired with
        // "#", and an entry built from -1 and an empty string is placed between groups. With 11,
        // 12, 14, 18 and 4 entries plus the 4 separators, the list holds 63 items.
        List<Glossary> techniquesList = new ArrayList<>();

        // Every group starts with its _0 resource paired with "#", unlike the other sections,
        // whose ids start at 1.
        techniquesList.add(new Glossary(R.string.glossary_techniques_0, "#"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_1, "Postura"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_2, "Olha Pra Cima"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_3, "Rolar"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_4, "Rolamento"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_5, "Pegadas"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_6, "Por cima"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_7, "Acima"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_8, "Debaixo, Por Baixo"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_9, "Aquecimento"));
        techniquesList.add(new Glossary(R.string.glossary_techniques_10, "Pegada Mão com Mão"));

        // This entry uses -1 instead of a resource id; whatever renders it must not pass -1 to a
        // resource lookup.
        techniquesList.add(new Glossary(-1, ""));
        // The positions group is built from glossary_positions resources but still belongs to the
        // techniques section, not a section of its own.
        techniquesList.add(new Glossary(R.string.glossary_positions_0, "#"));
        techniquesList.add(new Glossary(R.string.glossary_positions_1, "De Quatro"));
        techniquesList.add(new Glossary(R.string.glossary_positions_2, "Cem Kilos/ Cruzada/ Lateral"));
        techniquesList.add(new Glossary(R.string.glossary_positions_3, "Guarda"));
        techniquesList.add(new Glossary(R.string.glossary_positions_4, "Guarda Fechada"));
        techniquesList.add(new Glossary(R.string.glossary_positions_5, "Meia Guarda"));
        techniquesList.add(new Glossary(R.string.glossary_positions_6, "Meia Aranha"));
        techniquesList.add(new Glossary(R.string.glossary_positions_7, "Guarda Aranha"));
        techniquesList.add(new Glossary(R.string.glossary_positions_8, "Montada"));
        techniquesList.add(new Glossary(R.string.glossary_positions_9, "Gravata Peruviana"));
        techniquesList.add(new Glossary(R.string.glossary_positions_10, "Gravata Japonesa"));
        techniquesList.add(new Glossary(R.string.glossary_positions_11, "Meia Nove/Norte Sul"));

        // The same separator form sits before each later group; a new group should repeat this
        // separator-then-"#" pattern to match.
        techniquesList.add(new Glossary(-1, ""));
        // The moves group runs from id 0 to 13, giving 14 entries including its "#" header.
        techniquesList.add(new Glossary(R.string.glossary_moves_0, "#"));
        techniquesList.add(new Glossary(R.string.glossary_moves_1, "Fugir de Quadril/Fuga de Quadril"));
        techniquesList.add(new Glossary(R.string.glossary_moves_2, "Esgrima"));
        techniquesList.add(new Glossary(R.string.glossary_moves_3, "Escorrega"));
        techniquesList.add(new Glossary(R.string.glossary_moves_4, "Vira De Quatro/ Virada de Quatro"));
        techniquesList.add(new Glossary(R.string.glossary_moves_5, "Passagem de Guarda"));
        techniquesList.add(new Glossary(R.string.glossary_moves_6, "Passagem de Bandeja/Emborcada"));
        techniquesList.add(new Glossary(R.string.glossary_moves_7, "Raspada"));
        techniquesList.add(new Glossary(R.string.glossary_moves_8, "Sentar"));
        techniquesList.add(new Glossary(R.string.glossary_moves_9, "Agarrar"));
        techniquesList.add(new Glossary(R.string.glossary_moves_10, "Gancho"));
        techniquesList.add(new Glossary(R.string.glossary_moves_11, "Puxe"));
        techniquesList.add(new Glossary(R.string.glossary_moves_12, "Empurre"));
        techniquesList.add(new Glossary(R.string.glossary_moves_13, "Fuga"));

        // The finishes group runs from id 0 to 17, giving 18 entries and making it the largest
        // group.
        techniquesList.add(new Glossary(-1, ""));
        techniquesList.add(new Glossary(R.string.glossary_finished_0, "#"));
        techniquesList.add(new Glossary(R.string.glossary_finished_1, "Chave de Braço"));
        techniquesList.add(new Glossary(R.string.glossary_finished_2, "Chave de Perna Reta/Chave de Joelho"));
        techniquesList.add(new Glossary(R.string.glossary_finished_3, "Chave de pé"));
        techniquesList.add(new Glossary(R.string.glossary_finished_4, "“Botinha”, Chave de Pé Reta"));
        techniquesList.add(new Glossary(R.string.glossary_finished_5, "Americana"));
        techniquesList.add(new Glossary(R.string.glossary_finished_6, "Kimura"));
        techniquesList.add(new Glossary(R.string.glossary_finished_7, "Chave de Policia"));
        techniquesList.add(new Glossary(R.string.glossary_finished_8, "Triângulo"));
        techniquesList.add(new Glossary(R.string.glossary_finished_9, "Triângulo de  Braço/ Kata gatame"));
        techniquesList.add(new Glossary(R.string.glossary_finished_10, "Mata-Leão"));
        techniquesList.add(new Glossary(R.string.glossary_finished_11, "Mata-Leão no Pé"));
        techniquesList.add(new Glossary(R.string.glossary_finished_12, "Guilhotina"));
        techniquesList.add(new Glossary(R.string.glossary_finished_13, "Estrangulamento"));
        techniquesList.add(new Glossary(R.string.glossary_finished_14, "Estrangulamento de Relogio"));
        techniquesList.add(new Glossary(R.string.glossary_finished_15, "Estrangulamento Rodado"));
        techniquesList.add(new Glossary(R.string.glossary_finished_16, "Estrangulamento Cruzado"));
        techniquesList.add(new Glossary(R.string.glossary_finished_17, "Mäo de Vaca"));

        techniquesList.add(new Glossary(-1, ""));
        // The last group has no separator after it, so the list ends on a real term rather than an
        // empty entry.
        techniquesList.add(new Glossary(R.string.glossary_throws_0, "#"));
        techniquesList.add(new Glossary(R.string.glossary_throws_1, "Queda"));
        techniquesList.add(new Glossary(R.string.glossary_throws_2, "Derrubar"));
        techniquesList.add(new Glossary(R.string.glossary_throws_3, "Baiana"));

        return techniquesList;
    }

    /**
     * Gets the bad injured list.
     *
     * @return the bad injured list
     */
    public List<Glossary> getInjured() {
        // Shown under the glossary_injured_title heading, third-to-last in the adapter's list
        // order.
        List<Glossary> injuredList = new ArrayList<>();
        injuredList.add(new Glossary(R.string.glossary_injured_1, "Orelha Quebrada/ Estourada/ Orelha Couve-Flor"));
        injuredList.add(new Glossary(R.string.glossary_injured_2, "Contusão"));
        injuredList.add(new Glossary(R.string.glossary_injured_3, "Forúnculo"));
        injuredList.add(new Glossary(R.string.glossary_injured_4, "Corte"));
        injuredList.add(new Glossary(R.string.glossary_injured_5, "Machucado"));
        return injuredList;
    }

    /**
     * Gets the useful words list.
     *
     * @return the other words list
     */
    public List<Glossary> getOtherWords() {

        // Shown as the final section; 11 entries with resource ids 1 to 11.
        List<Glossary> usefulList = new ArrayList<>();
        usefulList.add(new Glossary(R.string.glossary_other_1, "Cansado"));
        usefulList.add(new Glossary(R.string.glossary_other_2, "Bombado"));
        usefulList.add(new Glossary(R.string.glossary_other_3, "Vamo Bora"));
        usefulList.add(new Glossary(R.string.glossary_other_4, "Bora"));
        usefulList.add(new Glossary(R.string.glossary_other_5, "Arrebentar"));
        usefulList.add(new Glossary(R.string.glossary_other_6, "Péga"));
        usefulList.add(new Glossary(R.string.glossary_other_7, "Posição Encaixada"));
        usefulList.add(new Glossary(R.string.glossary_other_8, "Flexão"));
        usefulList.add(new Glossary(R.string.glossary_other_9, "Abdominal"));
        usefulList.add(new Glossary(R.string.glossary_other_10, "Alongamento"));
        usefulList.add(new Glossary(R.string.glossary_other_11, "Creonte"));
        return usefulList;
    }
}
