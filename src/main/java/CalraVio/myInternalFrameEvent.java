package CalraVio;

import java.util.Enumeration;

import javax.swing.JInternalFrame;
import javax.swing.JTree;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Keeps the tree in step with internal frames: graph_tree maps a frame title to its tree node
 * name, and tree_graph maps back.
 */
class myInternalFrameEvent extends InternalFrameAdapter implements InternalFrameListener
{
    CalraVio_2 adaptee;
    JInternalFrame jIF;
    DefaultMutableTreeNode selectionNode;

    public myInternalFrameEvent( CalraVio_2 adaptee, JInternalFrame jIF )
    {
        this.adaptee = adaptee;
        this.jIF = jIF;
    }

    /**
     * Selects the tree node whose name matches the frame title's entry in graph_tree. If the title
     * has no entry, compareTo(null) throws, the exception is caught and nothing is selected.
     */
    public void NodeActivated( JTree tree, String title )
    {
        try
        {
            // Get Node (as TreeNode) with tree root
            TreeNode root = (TreeNode)tree.getModel().getRoot();
            this.activated( tree, new TreePath(root), title );
        }
        catch (NullPointerException e)
        {}
    }

    public void NodeRemove( JTree tree, String title )
    {
        try
        {
            // Get Node (as TreeNode) with tree root
            TreeNode root = (TreeNode)tree.getModel().getRoot();
            // The nodes must be removed before the map entries, because remove() looks the title
            // up in graph_tree.
            this.remove( tree, new TreePath(root), title );

            // A title missing from graph_tree throws here, so neither map changes.
            String value = adaptee.graph_tree.get( title ).toString();  // "Tree Title"

            adaptee.graph_tree.remove( title );  // Remove "title" from Hashtable "graph_tree"

            adaptee.tree_graph.remove( value );  // Remove the tree title from Hashtable "tree_graph"
        }
        catch (NullPointerException e)
        {}
    }

    private void activated( JTree tree, TreePath parent, String title )
    {
        TreeNode node = (TreeNode)parent.getLastPathComponent();

        if (node.getChildCount() >= 0)
            for (Enumeration e = node.children(); e.hasMoreElements();)
            {
                TreeNode n = (TreeNode)e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                // Children are visited before their parent. Among several nodes with the same
                // name, the last one matched keeps the selection.
                activated( tree, path, title );  // recursive
            }

        String nodeName = node.toString();  // Name of the current node

        // If the searching title is matched to names for nodes in JTree, tree will be selected on the corresponding node
        if (nodeName.compareTo( adaptee.graph_tree.get(title) ) == 0)
        {
            tree.setSelectionPath( parent );
        }
    }

    private void remove( JTree tree, TreePath parent, String title )
    {
        TreeNode node = (TreeNode)parent.getLastPathComponent();

        if (node.getChildCount() >= 0)
            for (Enumeration e = node.children(); e.hasMoreElements();)
            {
                TreeNode n = (TreeNode)e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                remove( tree, path, title );  // recursive
            }

        String nodeName = node.toString();  // Name of the current node

        DefaultTreeModel model = (DefaultTreeModel)tree.getModel();

        // If the searching title is matched to names for nodes in JTree, remove node from tree
        if (nodeName.compareTo( adaptee.graph_tree.get(title) ) == 0)
        {
            // Every node whose name matches is removed, not just the first. The model's nodes must
            // be DefaultMutableTreeNode for this cast.
            model.removeNodeFromParent( ((DefaultMutableTreeNode)node) );
        }
    }

    public void internalFrameActivated( InternalFrameEvent evt )
    {
        String title = evt.getInternalFrame().getTitle();
        this.NodeActivated( adaptee.jtree, title );
    }


    public void internalFrameClosed( InternalFrameEvent evt )
    {
        String title = evt.getInternalFrame().getTitle();
        this.NodeRemove( adaptee.jtree, title );
        
        // Frames titled "Array..." are assumed to be MAFrame, and the cast fails otherwise.
        if (title.startsWith("Array"))
        {
        	MAFrame maIF = (MAFrame)evt.getInternalFrame();
        	maIF = null;
        	
        	adaptee.jMBar_main.revalidate();
        	adaptee.repaint();
        }
        
        System.gc();
    }

}
